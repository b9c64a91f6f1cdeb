// Stand-in for the gateway platform: what every implementation shares, its defaults, batches and the paging loop of its doBiz.
package kd.ebg.note.business;

import com.google.common.collect.Lists;

import java.util.List;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBServiceException;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;

public interface BankExchange {

    /**
     * The pattern of TransDate.
     */
    default String getDateStr() {
        return "yyyyMMdd";
    }

    default boolean isNeedPage() {
        return false;
    }

    default String getFirstPageTag() {
        return null;
    }

    default String getNextPageTag(String rspStr, String pageTag) {
        return null;
    }

    default boolean isLastPage(String rspStr, String pageTag) {
        return true;
    }

    /**
     * The base configuration: host, port and charset from the host's settings.
     */
    default void configFactory(ConnectionFactory factory) {
        factory.setHost(RequestContextUtils.getBankParameterValue("bank.host"));
        factory.setPort(RequestContextUtils.getBankParameterValue("bank.port"));
        factory.setCharset(RequestContextUtils.getCharset());
    }

    /**
     * One message a page: pack it for the page tag, send it, parse the reply, and go on with the
     * next tag until the reply is the last page.
     */
    default void exchange(Step<String, String> pack, Step<String, ?> parse) {
        String pageTag = isNeedPage() ? getFirstPageTag() : null;
        try {
            while (true) {
                ConnectionFactory factory = new ConnectionFactory();
                String message = pack.apply(pageTag);
                configFactory(factory);
                String reply = factory.send(message);
                parse.apply(reply);
                if (!isNeedPage()) {
                    return;
                }
                String nextTag = getNextPageTag(reply, pageTag);
                if (isLastPage(reply, nextTag)) {
                    return;
                }
                pageTag = nextTag;
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new EBServiceException(e.getMessage(), e);
        }
    }

    /**
     * Batches of size items; size 0 keeps them in one batch.
     */
    static <T> List<List<T>> batches(List<T> items, int size) {
        return size <= 0 ? List.of(items) : Lists.partition(items, size);
    }

    interface Step<T, R> {
        R apply(T value) throws Exception;
    }
}
