/*
 * Empty Model for MyCharityFundApplyDetailActivity; it declares no members and holds no state.
 */
package com.evvirio.secretarylibrary.mvp.model;

import com.evvirio.secretarylibrary.mvp.contract.MyCharityFundApplyDetailActivityContract;

public class MyCharityFundApplyDetailActivityModel implements MyCharityFundApplyDetailActivityContract.Model {
}
