/*
 * Empty Model for the RegisterStep2 contract, carrying no state or logic.
 */
package com.evvirio.secretarylibrary.mvp.model;

import com.evvirio.secretarylibrary.mvp.contract.RegisterStep2Contract;

public class RegisterStep2Model implements RegisterStep2Contract.Model {
}
