import utils.WebDriverBase;
import utils.WebDriverBase.ElementType;

/** How a caller's suite uses the library. Run honestly it stops at the licence gate. */
public class Example {
	public static void main(String[] args) {
		WebDriverBase web = new WebDriverBase();
		web.Setup("HEADLESS");
		web.enterURL("data:text/html,<h1 id='title'>Hello</h1>");
		System.out.println(web.getTextFromElement("title", ElementType.Id));
		web.tearDown();
	}
}
