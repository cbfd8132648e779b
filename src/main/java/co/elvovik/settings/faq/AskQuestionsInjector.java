/*
 * Implemented by the component object; it fills an AskQuestionsActivity's fields.
 */
package co.elvovik.settings.faq;

public interface AskQuestionsInjector {
  void injectAskQuestions(AskQuestionsActivity unsafeCastedGeneratedComponent);
}
