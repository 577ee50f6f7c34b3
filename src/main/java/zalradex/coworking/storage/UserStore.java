/*
 * Contract for persisting one user's id, name, email, phone, photo URL and count.
 */
package zalradex.coworking.storage;

public interface UserStore {
    void saveUser(String userId, String userName, String userEmailId, String userPhoneNumber, String userPhotoUrl, int userHackCount);
}
