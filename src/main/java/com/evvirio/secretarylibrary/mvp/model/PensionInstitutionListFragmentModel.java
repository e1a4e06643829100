/*
 * Model for the pension institution list fragment; its one override, backdata, takes a contract
 * View and returns without reading or changing it, so it keeps no state.
 */
package com.evvirio.secretarylibrary.mvp.model;

import com.evvirio.secretarylibrary.mvp.contract.PensionInstitutionListFragmentContract;

public class PensionInstitutionListFragmentModel implements PensionInstitutionListFragmentContract.Model {

    @Override
    public void backdata(PensionInstitutionListFragmentContract.View view) {
    }
}
