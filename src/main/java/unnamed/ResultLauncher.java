package unnamed;

/** Launches a screen registered with BaseActivity.registerForActivityResult. */
public interface ResultLauncher<I> {

    void launch(I input);
}
