/*
 * Holds the signed-in account name and user id.
 */
package com.jaltavel.v1.vo;

public class UserModel {
    public String account;
    public String userId;
}
