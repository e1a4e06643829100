/*
 * Model for the OrgServicereFragment contract; it holds no data and defines no behaviour.
 */
package com.evvirio.secretarylibrary.mvp.model;

import com.evvirio.secretarylibrary.mvp.contract.OrgServicereFragmentContract;

public class OrgServicereFragmentModel implements OrgServicereFragmentContract.Model {
}
