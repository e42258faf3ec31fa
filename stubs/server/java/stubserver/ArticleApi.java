package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the app's server: articles. The feed filtered by learner type and
 * recommendation, my articles, a user's articles, an organisation's, one article with its author, saving
 * (new or edited by its author), deleting, and the picture and video uploads, kept and served by FileApi.
 * Times are the app's seconds on the server's clock (UTC+8).
 */
public class ArticleApi {
    /** The body of article/index (ArticleQueryViewModel). */
    static class Query {
        int used;
        int recommend;
        int contact;
        int utype = -1;
        int p = 1;
        int size = 8;
    }

    /** The body of article/save (ArticleSaveViewModel). */
    static class Save {
        String id;
        String title;
        String content;
        String thubImagePath;
        String video;
        List<String> imageList;
    }

    /** The body of article/delete. */
    static class Delete {
        String id;
    }

    /** A feed row: ArticleExternaViewModel (content as plain text). */
    static class Row {
        String articleId;
        String title;
        String content;
        String thubImagePath;
        String realName;
        String nickName;
        String avatar;
        int userId;
        long createAt;
        List<String> imageList;
    }

    /** The author: CustomerExternalViewModel. */
    static class Customer {
        int userId;
        int userType;
        String realName;
        String avatar;
    }

    /** One article: ArticleViewModel, the stored fields and the author. */
    static class Detail extends Store.Article {
        Customer customer;
    }

    private final StubServer server;
    private final Store store;

    ArticleApi(StubServer server) {
        this.server = server;
        this.store = server.store();
        server.post("article/index", StubServer.Access.CLIENT, request -> {
            Query query = request.json(Query.class);
            List<Store.Article> found = new ArrayList<>();
            for (Store.Article article : newestFirst()) {
                if (query.used == 1 && article.pblisherId != request.userId()) continue;
                if (query.used != 1 && query.utype >= 0 && !article.userTypeList.contains(query.utype)) continue;
                if (query.recommend == 1 && article.recommend != 1) continue;
                found.add(article);
            }
            return rows(TrainingApi.page(found, query.p, query.size));
        });
        server.get("article/org/{orgId}", StubServer.Access.CLIENT, request -> {
            List<Store.Article> found = new ArrayList<>();
            for (Store.Article article : newestFirst()) {
                Store.User author = store.findUser(article.pblisherId);
                if (author != null && String.valueOf(author.orgId).equals(request.param("orgId"))) found.add(article);
            }
            return rows(TrainingApi.page(found, request.queryInt("p", 1), request.queryInt("size", 5)));
        });
        server.get("article/detail/{id}", StubServer.Access.CLIENT, request -> {
            Store.Article article = find(request.param("id"));
            return article == null ? Reply.error(404, "not_found") : detail(article);
        });
        server.get("article/{userId}", StubServer.Access.CLIENT, request -> {
            List<Store.Article> found = new ArrayList<>();
            for (Store.Article article : newestFirst()) {
                if (String.valueOf(article.pblisherId).equals(request.param("userId"))) found.add(article);
            }
            return rows(TrainingApi.page(found, request.queryInt("p", 1), request.queryInt("size", 8)));
        });
        server.post("article/save", StubServer.Access.USER, request -> save(request.userId(), request.json(Save.class)));
        server.post("article/delete", StubServer.Access.USER, request -> {
            Store.Article article = find(request.json(Delete.class).id);
            if (article == null || article.pblisherId != request.userId()) return "{\"result\":0}";
            store.articles.remove(article);
            return "{\"result\":1}";
        });
        server.post("upload/article/picture", StubServer.Access.USER, request -> {
            FileApi.Part part = FileApi.part(request);
            if (part == null) return "{\"status\":0}";
            String name = "article/" + request.userId() + "/" + store.files.size() + "-" + part.fileName;
            return "{\"status\":1,\"fullUrl\":\"" + FileApi.save(server, name, part.data) + "\",\"shortUrl\":\"" + name + "\"}";
        });
        server.post("upload/article/video/{rotation}", StubServer.Access.USER, request -> {
            FileApi.Part part = FileApi.part(request);
            if (part == null) return "{\"status\":0}";
            String name = "article/" + request.userId() + "/" + store.files.size() + "-r" + request.param("rotation") + "-" + part.fileName;
            String video = FileApi.save(server, name, part.data);
            // no frame can be taken from the video here: the thumbnail is the seeded placeholder picture
            return "{\"status\":1,\"shortUrl\":\"" + video + "\",\"thubImagePath\":\"" + FileApi.url(server, "article/video.png") + "\"}";
        });
    }

    private Store.Article find(String articleId) {
        for (Store.Article article : store.articles) {
            if (article.articleId.equals(articleId)) return article;
        }
        return null;
    }

    private List<Store.Article> newestFirst() {
        List<Store.Article> all = new ArrayList<>(store.articles);
        all.sort(Comparator.comparingLong((Store.Article article) -> article.createAt).reversed());
        return all;
    }

    private Object save(int userId, Save sent) {
        Store.User user = store.findUser(userId);
        Store.Article article;
        if (TrainingApi.isBlank(sent.id)) {
            article = new Store.Article();
            int next = 0;
            for (Store.Article other : store.articles) next = Math.max(next, Integer.parseInt(other.articleId));
            article.articleId = String.valueOf(next + 1);
            article.pblisherId = userId;
            article.createAt = System.currentTimeMillis() / 1000 + 8 * 3600;
            // the learner type of the author's grade: 1 adult (organisation), 0 school
            Store.Grade grade = user.gradeIds.isEmpty() ? null : store.findGrade(user.gradeIds.get(0));
            article.userTypeList.add(grade != null && grade.standardValue > 999 ? 1 : 0);
            store.articles.add(article);
        } else {
            article = find(sent.id);
            if (article == null || article.pblisherId != userId) return "{\"status\":0,\"msg\":\"无权修改\"}";
            article.lastModfiyAt = (int) (System.currentTimeMillis() / 1000 + 8 * 3600);
        }
        article.title = sent.title;
        article.content = sent.content == null ? "" : sent.content;
        article.video = sent.video;
        article.thubImagePath = sent.thubImagePath;
        article.imageList = sent.imageList == null ? new ArrayList<String>() : new ArrayList<>(sent.imageList);
        return "{\"status\":1,\"articleId\":\"" + article.articleId + "\"}";
    }

    private List<Row> rows(List<Store.Article> articles) {
        List<Row> rows = new ArrayList<>();
        for (Store.Article article : articles) {
            Row row = new Row();
            row.articleId = article.articleId;
            row.title = article.title;
            row.content = article.content.replaceAll("<[^>]*>", "").trim();
            row.thubImagePath = FileApi.link(server, article.thubImagePath);
            Store.User author = store.findUser(article.pblisherId);
            if (author != null) {
                row.realName = author.realName;
                row.nickName = author.nick;
                row.avatar = author.avatar;
            }
            row.userId = article.pblisherId;
            row.createAt = article.createAt;
            row.imageList = links(article.imageList);
            rows.add(row);
        }
        return rows;
    }

    private Detail detail(Store.Article article) {
        Detail detail = StubServer.GSON.fromJson(StubServer.GSON.toJson(article), Detail.class);
        detail.video = FileApi.link(server, article.video);
        detail.thubImagePath = FileApi.link(server, article.thubImagePath);
        detail.imageList = links(article.imageList);
        Store.User author = store.findUser(article.pblisherId);
        Customer customer = new Customer();
        customer.userId = article.pblisherId;
        if (author != null) {
            customer.userType = author.userType;
            customer.realName = author.realName;
            customer.avatar = author.avatar;
        }
        detail.customer = customer;
        return detail;
    }

    private List<String> links(List<String> names) {
        List<String> urls = new ArrayList<>();
        for (String name : names) urls.add(FileApi.link(server, name));
        return urls;
    }
}
