package framework;

/**
 * The application object; it keeps itself in a static field so that framework helpers can reach
 * the resources before any screen exists.
 */
public class Application extends android.app.Application {
	private static Application application;

	@Override
	public void onCreate() {
		super.onCreate();
		application = this;
	}

	public static Application getApplication() {
		return application;
	}

	/**
	 * 默认容器
	 */
	public static int getContainerId() {
		return com.zalrevel.page.R.layout.container;
	}
}
