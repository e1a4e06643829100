/*
 * Empty implementation of the special activities search contract's Model, adding no state or
 * behavior.
 */
package com.evvirio.secretarylibrary.mvp.model;

import com.evvirio.secretarylibrary.mvp.contract.SpecialActivitiesSearchActivityContract;

public class SpecialActivitiesSearchActivityModel implements SpecialActivitiesSearchActivityContract.Model {
}
