/*
 * Model for the ActivityRiZhaoMain contract; it declares no fields or methods.
 */
package com.evvirio.secretarylibrary.mvp.model;

import com.evvirio.secretarylibrary.mvp.contract.ActivityRiZhaoMainContract;

public class ActivityRiZhaoMainModel implements ActivityRiZhaoMainContract.Model {
}
