/*
 * Exposes a uid, Tokens with optional forced refresh, and TokenListener registration.
 */
package account;

import auth.Tokens;

public interface AccountTokens {
	String getUid();

	Tokens getTokens();

	Tokens getTokens(boolean forceRefresh);

	void addTokenListener(TokenListener listener);

	void removeTokenListener(TokenListener listener);
}
