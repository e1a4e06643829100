/*
 * Empty Model implementation for PensionInstitutionAllListActivity; it carries no fields, methods
 * or state.
 */
package com.evvirio.secretarylibrary.mvp.model;

import com.evvirio.secretarylibrary.mvp.contract.PensionInstitutionAllListActivityContract;

public class PensionInstitutionAllListActivityModel implements PensionInstitutionAllListActivityContract.Model {
}
