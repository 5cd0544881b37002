/*
 * Server path constants, visible only in this package. Entries with %s are templates for
 * String.format with one value, and the rest are fixed paths.
 */
package com.syvezo.user.utils;

interface ApiPaths {
	String REGISTER = "/register";
	String LOGIN = "/login";
	String UPDATE_USER = "/user";
	String SEND_VERIFY_CODE = "/code";
	String VERIFY_REGISTER_CODE = "/verify";
	String CHECK_CELLPHONE = "/cellphone/%s";
	String RESET_PASSWORD = "/reset/%s";
	String UPLOAD_PORTRAIT = "/users/%s";
	String PORTRAIT = "/portraits/%s";
	String UPDATE_CELLPHONE = "/cellphone";
}
