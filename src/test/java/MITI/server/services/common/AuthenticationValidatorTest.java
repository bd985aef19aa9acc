/*
 * Checks AuthenticationValidator with no session validator installed, and with one that rejects
 * only the anonymous handle. The validator is static, process-wide state, so reset() clears it
 * after each test to keep one test's validator from reaching the other.
 */
package MITI.server.services.common;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Sessions checked with and without a session validator. */
class AuthenticationValidatorTest {
	@AfterEach
	void reset() {
		AuthenticationValidator.setValidator(null);
	}

	@Test
	void withoutAValidatorEverySessionPassesAndReadsAsExpired() throws Exception {
		// With no validator even a null handle passes verification, and the anonymous handle reads
		// as expired.
		AuthenticationValidator.verifySessionId(null);
		assertTrue(AuthenticationValidator.isSessionExpired(AuthenticationValidator.getAnonymousSessionHandle()));
	}

	@Test
	void aValidatorDecides() throws Exception {
		AuthenticationValidator.setValidator(new SessionValidator() {
			@Override
			public void verifySessionId(SessionHandle sessionHandle) throws AuthenticationException {
				// Handles are compared with equals, so only the anonymous handle is rejected, and
				// the session with id 4 below passes.
				if (sessionHandle.equals(AuthenticationValidator.getAnonymousSessionHandle()))
					throw new InvalidUserPasswordException("anonymous");
			}

			@Override
			public boolean isSessionExpired(SessionHandle sessionHandle) {
				return false;
			}
		});
		assertThrows(InvalidUserPasswordException.class,
				() -> AuthenticationValidator.verifySessionId(AuthenticationValidator.getAnonymousSessionHandle()));
		SessionHandle session = new SessionHandle();
		session.setSessionId(4);
		AuthenticationValidator.verifySessionId(session);
		assertFalse(AuthenticationValidator.isSessionExpired(session));
	}
}
