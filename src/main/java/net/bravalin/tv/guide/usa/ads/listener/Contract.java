/*
 * Abstract base offering one overridable hook, going_to, that does nothing.
 */
package net.bravalin.tv.guide.usa.ads.listener;

public abstract class Contract {
    protected void going_to(){}
}
