/*
 * Stand-in for the Audience Network ad SDK, an ad service that these machines cannot reach: only
 * the members this app calls, serving no real ads (see README).
 */
package com.facebook.ads;

public interface Ad {
}
