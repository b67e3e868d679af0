package stubs.backend;

import com.renrenex.core.network.error.ErrorStatus;

/** A refused call of the stand-in backend (StandInBackend): its code, and the message the app shows. */
class Refusal extends Exception {

    final int code;

    /** The message is the one the app's own table gives the code. */
    Refusal(int code) {
        this(code, ErrorStatus.getMsgByCode(code));
    }

    Refusal(int code, String message) {
        super(message);
        this.code = code;
    }
}
