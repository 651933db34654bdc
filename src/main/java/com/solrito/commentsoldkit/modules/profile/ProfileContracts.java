/*
 * Nests InteractorOutput, whose only method takes a tapped row's position.
 */
package com.solrito.commentsoldkit.modules.profile;

public interface ProfileContracts {
    interface InteractorOutput {
        void profileRowTapped(int position);
    }
}
