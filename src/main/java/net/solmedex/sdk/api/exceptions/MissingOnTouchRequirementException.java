/*
 * Checked exception that names the unmet OnTouch requirements as a set.
 */
package net.solmedex.sdk.api.exceptions;

import java.util.Set;

import net.solmedex.sdk.api.ontouch.OnTouchRequirements;

@SuppressWarnings("serial")
public class MissingOnTouchRequirementException extends Exception {
    private final Set<OnTouchRequirements> missingRequirements;

    public MissingOnTouchRequirementException(Set<OnTouchRequirements> missingRequirements) {
        super("missing onTouch requirements: " + missingRequirements);
        // The message captures the set's contents now, but the same set object is stored, so later
        // edits to it show only through the getter.
        this.missingRequirements = missingRequirements;
    }

    public Set<OnTouchRequirements> getMissingRequirements() {
        return missingRequirements;
    }
}
