/*
 * Keeps constants for social sign-in: redirect targets, authorization URLs for several providers,
 * and the short codes that name each network. It also defines an object that pairs one network
 * code with its token and email. The constructor takes the network first, then the token and the
 * email.
 */
package store.panda.client.data.remote.request;

public class SocialAuthParams {

    public static final String SUCCESS_REDIRECT_LINK = "https://shop.example/";
    public static final String SUCCESS_REDIRECT_MR_LINK = "https://shop.example/auth/mail";

    public static final String FB_AUTH_LINK = "https://www.facebook.com/v2.10/dialog/oauth?client_id=YOUR_FB_APP_ID&redirect_uri=https://shop.example/";
    public static final String VK_AUTH_LINK = "https://oauth.vk.com/authorize?client_id=YOUR_VK_APP_ID&display=mobile&redirect_uri=https://shop.example&scope=email&response_type=code&v=5.68&state=";
    public static final String OK_AUTH_LINK = "https://connect.ok.ru/oauth/authorize?client_id=YOUR_OK_APP_ID&scope=GET_EMAIL;VALUABLE_ACCESS&response_type=code&redirect_uri=https://shop.example/&layout=m&state=";
    public static final String MR_AUTH_LINK = "https://oauth.pelraro.ru/login";

    /**
     * Network codes. The constructor stores whatever string it receives without checking it
     * against these codes.
     */
    public static final String GOOGLE = "google";
    public static final String FB = "fbt";
    public static final String VK = "vkt";
    public static final String OK = "okt";
    public static final String MR = "mailru";

    private String token;
    private String email;
    private String socialNetwork;

    public SocialAuthParams(String socialNetwork, String token, String email) {
        this.socialNetwork = socialNetwork;
        this.token = token;
        this.email = email;
    }
}
