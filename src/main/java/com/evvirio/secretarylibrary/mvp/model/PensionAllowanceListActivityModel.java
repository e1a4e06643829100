/*
 * Model for the PensionAllowanceListActivity contract, holding no state and adding no methods.
 */
package com.evvirio.secretarylibrary.mvp.model;

import com.evvirio.secretarylibrary.mvp.contract.PensionAllowanceListActivityContract;

public class PensionAllowanceListActivityModel implements PensionAllowanceListActivityContract.Model {
}
