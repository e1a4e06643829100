/*
 * Empty Model implementation for the ChessActivity contract, carrying no state or behaviour.
 */
package com.evvirio.secretarylibrary.mvp.model;

import com.evvirio.secretarylibrary.mvp.contract.ChessActivityContract;

public class ChessActivityModel implements ChessActivityContract.Model {
}
