package garvidor.companyapp.training.utils;

/**
 * The kinds of stored file that are decrypted for use; each value is the file type code the server
 * gives (1 video, 2 voice, 3 pdf), since callers compare it with those codes.
 */
public enum TYPE_DECRYPT {
    VIDEO(1), VOICE(2), PDF(3);

    private final int value;

    TYPE_DECRYPT(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
