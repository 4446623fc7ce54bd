/*
 * Holds apiInterface, through which forgotPasswordRequest passes an email to forgotPassword.
 */
package app.repository

import base.BasePresenter
import network.ApiService

class ForgotPasswordRepository(val apiInterface: ApiService) : BasePresenter()
