package com.vellania.qdha.models.resposes;

/**
 * Answer of users/register: the same shape as a login, the new user and its token.
 */
public class RegisterResponse extends LoginResponseModel {
}
