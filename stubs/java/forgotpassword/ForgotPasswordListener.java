// Stands in for the listener of the base UI library's forgot-password view
// (com.appmysite.baselibrary, not served): what AMSForgetPasswordComposeView tells the screen.
package forgotpassword;

public interface ForgotPasswordListener {
    void sendResetLink(String email);

    void navigateBackFromComposable();
}
