/*
 * Holds an ArticleRepository built from the application, so the detail screen keeps one repository
 * across configuration changes instead of one per activity instance.
 */
package viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import in.dalvidex.articles.database.ArticleRepository;

/**
 * Gives the detail screen its repository.
 */
public class DetailViewModel extends AndroidViewModel {
    public final ArticleRepository repository;

    public DetailViewModel(Application application) {
        super(application);
        repository = new ArticleRepository(application);
    }
}
