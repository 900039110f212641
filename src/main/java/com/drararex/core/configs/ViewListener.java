/*
 * Callbacks for updating constraints, toggling visibility, reacting to a type change and laying
 * out a view again.
 */
package com.drararex.core.configs;

public interface ViewListener {
    void callUpdateConstraints();

    void toggleView(boolean visible);

    void typeChanged();

    void updateLayout();
}
