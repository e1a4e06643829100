/*
 * Model for CharityFundListActivity; it holds no data and defines no methods.
 */
package com.evvirio.secretarylibrary.mvp.model;

import com.evvirio.secretarylibrary.mvp.contract.CharityFundListActivityContract;

public class CharityFundListActivityModel implements CharityFundListActivityContract.Model {
}
