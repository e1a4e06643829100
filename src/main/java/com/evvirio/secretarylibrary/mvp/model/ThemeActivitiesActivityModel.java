/*
 * Empty implementation of ThemeActivitiesActivityContract's Model, adding no state or behavior.
 */
package com.evvirio.secretarylibrary.mvp.model;

import com.evvirio.secretarylibrary.mvp.contract.ThemeActivitiesActivityContract;

public class ThemeActivitiesActivityModel implements ThemeActivitiesActivityContract.Model {
}
