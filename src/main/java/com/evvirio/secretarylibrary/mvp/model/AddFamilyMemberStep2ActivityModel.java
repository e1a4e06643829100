/*
 * Empty Model for the AddFamilyMemberStep2Activity contract; it holds nothing and does nothing.
 */
package com.evvirio.secretarylibrary.mvp.model;

import com.evvirio.secretarylibrary.mvp.contract.AddFamilyMemberStep2ActivityContract;

public class AddFamilyMemberStep2ActivityModel implements AddFamilyMemberStep2ActivityContract.Model {
}
