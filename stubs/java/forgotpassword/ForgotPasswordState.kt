// Stands in for the state model of the base UI library's forgot-password view
// (com.appmysite.baselibrary, not served): the texts and theme colours the screen hands it.
package forgotpassword

class ForgotPasswordState {
    var title: String? = null
    var description: String? = null
    var emailLabel: String? = null
    var continueLabel: String? = null
    var backgroundImage: String? = null
    var layoutType: String? = null
    var buttonColorList: Any? = null
    var buttonColors: List<Any?>? = null
    var buttonTextColors: List<Any?>? = null
    var primaryColors: List<Any?>? = null
    var primaryTextColors: List<Any?>? = null
    var secondaryColors: List<Any?>? = null
    var secondaryTextColors: List<Any?>? = null
    var opacityColors: List<Any?>? = null
    var signupTextColors: List<Any?>? = null
}
