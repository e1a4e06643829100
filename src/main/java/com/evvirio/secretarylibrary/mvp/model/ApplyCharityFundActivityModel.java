/*
 * Empty Model implementation for ApplyCharityFundActivity; it carries no state or logic.
 */
package com.evvirio.secretarylibrary.mvp.model;

import com.evvirio.secretarylibrary.mvp.contract.ApplyCharityFundActivityContract;

public class ApplyCharityFundActivityModel implements ApplyCharityFundActivityContract.Model {
}
