/*
 * Model for the RegisterStep1 contract; it declares no members and holds nothing.
 */
package com.evvirio.secretarylibrary.mvp.model;

import com.evvirio.secretarylibrary.mvp.contract.RegisterStep1Contract;

public class RegisterStep1Model implements RegisterStep1Contract.Model {
}
