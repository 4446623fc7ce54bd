package app.viewmodel

class LoginRegisterUser(val loginViewModel: LoginViewModel2, val email: String, val name: String, val password: String) {
    suspend fun fetch() {
        // Sets loginAttempt to whatever the register call returns.
        loginViewModel.loginAttempt.value = loginViewModel.repository.loginRegisterUserFetch(email, name, password)
    }
}
