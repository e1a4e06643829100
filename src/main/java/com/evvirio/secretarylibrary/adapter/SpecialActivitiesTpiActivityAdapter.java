/*
 * Declares an empty adapter class with no members or superclass.
 */
package com.evvirio.secretarylibrary.adapter;

public class SpecialActivitiesTpiActivityAdapter {
}
