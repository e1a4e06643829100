/*
 * Declares presenter calls that rewrite a user field or upload an image, each selected by an int
 * type. The View interface is empty.
 */
package com.evvirio.secretarylibrary.mvp.contract;

public interface TabMyFragmentContract {
    interface View{

    }

    interface Presenter{

        void reWriterUserData(int type,String value);

        void upLoadImage(int type,String filePath);
    }

    interface Model{

    }
}
