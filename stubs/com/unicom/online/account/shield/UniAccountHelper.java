package com.unicom.online.account.shield;

/**
 * Stand-in marker for a carrier's one-tap login SDK (not served): OperatorRegistry only looks
 * this class up by name to see that the SDK is present.
 */
public class UniAccountHelper {
}
