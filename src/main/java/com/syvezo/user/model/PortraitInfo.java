/*
 * Carries a portrait name in one public field.
 */
package com.syvezo.user.model;

public class PortraitInfo {
	public String name;
}
