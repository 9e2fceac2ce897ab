package com.dalnovex.sharesdk.login;

/**
 * Profile of a user signed in through a third-party platform.
 */
public class UserInfo {
}
