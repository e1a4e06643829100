/*
 * Empty implementation of ThemeActivitiesDetailsActivityContract's Model, adding no state or
 * behavior.
 */
package com.evvirio.secretarylibrary.mvp.model;

import com.evvirio.secretarylibrary.mvp.contract.ThemeActivitiesDetailsActivityContract;

public class ThemeActivitiesDetailsActivityModel implements ThemeActivitiesDetailsActivityContract.Model {
}
