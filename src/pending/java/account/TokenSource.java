/*
 * Supplies Tokens, with an overload that can force a refresh.
 */
package account;

import auth.Tokens;

public interface TokenSource {

	Tokens getTokens();


	Tokens getTokens(boolean forceRefresh);
}
