// Stand-in for the B4ADownloadManager add-on library of the BASIC-for-Android runtime (Android's
// DownloadManager); the code only names the type as a parameter and calls none of its members.
package uk.co.jalmevik.b4a.downloadmanager;

public class B4ADownloadManager {
}
