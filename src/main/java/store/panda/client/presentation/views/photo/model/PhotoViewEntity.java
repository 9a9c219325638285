/*
 * Photo list item with a local url, a closable flag and a remote url that stays null until an
 * upload completes.
 */
package store.panda.client.presentation.views.photo.model;

public class PhotoViewEntity extends PhotoItem {

    /**
     * Mutable, unlike url, because the upload subscriber sets it after the item is already in the
     * list.
     */
    private String remoteUrl;
    private final String url;
    private final boolean closable;

    public PhotoViewEntity(String url, boolean closable) {
        super(PHOTO);
        this.url = url;
        this.closable = closable;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public String getUrl() {
        return url;
    }

    public boolean isClosable() {
        return closable;
    }

    @Override
    public int hashCode() {
        return url != null ? url.hashCode() : 34;
    }

    @Override
    public boolean equals(Object o) {
        // Matches on url alone and ignores closable and remoteUrl, so a fresh entity with the same
        // url finds an existing one.
        return o instanceof PhotoViewEntity && url != null && url.equals(((PhotoViewEntity) o).getUrl());
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    @Override
    public String toString() {
        return "PhotoViewEntity{" +
                "url='" + url + '\'' +
                ", closable=" + closable +
                ", remoteUrl='" + remoteUrl + '\'' +
                '}';
    }
}
