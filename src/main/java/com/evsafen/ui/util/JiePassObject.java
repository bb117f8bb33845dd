package com.evsafen.ui.util;

/**
 * What a caller hands through a job to its JieResponse callbacks.
 */
public class JiePassObject {
}
