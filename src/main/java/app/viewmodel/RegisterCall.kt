package app.viewmodel

class RegisterCall(val loginViewModel: LoginViewModel2,val email: String, val loginParams: HashMap<String, String>) {
    suspend fun fetch() {
        // Replaces the login value with the repository's continuation result.
        loginViewModel.login.value = loginViewModel.repository.userLoginContinuation(email, loginParams)
    }
}
