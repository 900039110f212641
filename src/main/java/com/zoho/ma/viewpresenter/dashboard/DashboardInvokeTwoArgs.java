/*
 * Wraps one of nine DashboardFragment content functions as a Kotlin Function2 that is called with
 * a Composer and an Integer. The modifier and two int resources are captured at construction and
 * passed, with the fragment, to whichever function the selector names. Each instance therefore
 * always renders the same content with the same inputs. The chosen function's return value is
 * passed back unchanged.
 */
package com.zoho.ma.viewpresenter.dashboard;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

public final class DashboardInvokeTwoArgs implements Function2 {

    public final int selector;
    public final DashboardFragment fragment;
    /**
     * Holds the constructor's modifier argument and goes unchanged to every branch.
     */
    public final Modifier stateParam;
    /**
     * firstArg holds the constructor's endIconRes and secondArg its glyphRes. Every branch passes
     * them in that order, as its third and fourth arguments.
     */
    public final int firstArg;
    public final int secondArg;

    /**
     * The selector comes last, after the two resource ints. Swapping it with glyphRes still
     * compiles but picks another branch.
     */
    public DashboardInvokeTwoArgs(DashboardFragment fragment, Modifier modifier, int endIconRes, int glyphRes, int selector) {
        this.selector = selector;
        this.fragment = fragment;
        this.stateParam = modifier;
        this.firstArg = endIconRes;
        this.secondArg = glyphRes;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Every branch casts p1 to Composer and p2 to Integer. Another type throws
        // ClassCastException, and a null p2 throws NullPointerException when unboxed to int.
        switch (this.selector) {
            // Selectors 0 through 7 each name one content function. 8 and up, and any negative
            // value, reach shimmerContent$lambda$1 in the default branch.
            case 0: {
                Composer $composer = (Composer) p1;
                // The $changed value is unboxed here and handed on as is. This class does nothing
                // else with it.
                int $changed = (Integer) p2;
                return DashboardFragment.testZChartContent$lambda$7(this.fragment, this.stateParam, this.firstArg, this.secondArg, $composer, $changed);
            }

            case 1: {
                Composer $composer = (Composer) p1;
                int $changed = (Integer) p2;
                return DashboardFragment.makeDashboardScreenContent$lambda$3(this.fragment, this.stateParam, this.firstArg, this.secondArg, $composer, $changed);
            }

            case 2: {
                Composer $composer = (Composer) p1;
                int $changed = (Integer) p2;
                return DashboardFragment.smsComposableContent$lambda$5(this.fragment, this.stateParam, this.firstArg, this.secondArg, $composer, $changed);
            }

            case 3: {
                Composer $composer = (Composer) p1;
                int $changed = (Integer) p2;
                return DashboardFragment.overallContent$lambda$6(this.fragment, this.stateParam, this.firstArg, this.secondArg, $composer, $changed);
            }

            case 4: {
                Composer $composer = (Composer) p1;
                int $changed = (Integer) p2;
                return DashboardFragment.makeUtilityBarContent$lambda$0(this.fragment, this.stateParam, this.firstArg, this.secondArg, $composer, $changed);
            }

            case 5: {
                Composer $composer = (Composer) p1;
                int $changed = (Integer) p2;
                return DashboardFragment.ecommerceContent$lambda$4(this.fragment, this.stateParam, this.firstArg, this.secondArg, $composer, $changed);
            }

            case 6: {
                Composer $composer = (Composer) p1;
                int $changed = (Integer) p2;
                return DashboardFragment.emailContent$lambda$2(this.fragment, this.stateParam, this.firstArg, this.secondArg, $composer, $changed);
            }

            case 7: {
                Composer $composer = (Composer) p1;
                int $changed = (Integer) p2;
                return DashboardFragment.moduleSelectionContent$lambda$8(this.fragment, this.stateParam, this.firstArg, this.secondArg, $composer, $changed);
            }

            default: {
                Composer $composer = (Composer) p1;
                int $changed = (Integer) p2;
                return DashboardFragment.shimmerContent$lambda$1(this.fragment, this.stateParam, this.firstArg, this.secondArg, $composer, $changed);
            }
        }
    }
}
