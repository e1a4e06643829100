/*
 * Empty Model for the ActivityRegistrationActivity1 contract; it has no state or behaviour.
 */
package com.evvirio.secretarylibrary.mvp.model;

import com.evvirio.secretarylibrary.mvp.contract.ActivityRegistrationActivity1Contract;

public class ActivityRegistrationActivity1Model implements ActivityRegistrationActivity1Contract.Model {
}
