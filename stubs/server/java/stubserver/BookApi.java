package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the app's server: textbooks. The books of a subject and grade, a
 * book's chapters (one level of sections), a chapter's texts with their types (word cards, songs, click-read
 * picture books, audio articles), a text's pages with pictures, audio, lyrics and hot areas, and the
 * courseware and lesson plans of a chapter as pictures. Stored file names come back as FileApi URLs.
 */
public class BookApi {
    /** The body of text and textdetail. */
    static class IdQuery {
        String id;
    }

    /** The body of resources (ResourceQueryViewModel). */
    static class ResourceQuery {
        int used;
        int type;
        String keywords;
        String categoryId;
        int p = 1;
        int size = 8;
    }

    /** ResourceCategoryExternalViewModel. */
    static class Category {
        String id;
        String name;
        String picture;
        List<Category> subCategory = new ArrayList<>();
    }

    /** ResourceCategorySmallViewModel. */
    static class Categories {
        List<Category> first = new ArrayList<>();
        List<Category> items = new ArrayList<>();
    }

    /** TextViewModel. */
    static class Text {
        String textId;
        Store.TextType textType;
        String title;
        int sort;
        long createAt;
    }

    /** The images of resource/{id}/images. */
    static class Images {
        List<String> images = new ArrayList<>();
    }

    private final StubServer server;
    private final Store store;

    BookApi(StubServer server) {
        this.server = server;
        this.store = server.store();
        server.get("exercise/categories/{subjectId}/{gradeId}", StubServer.Access.CLIENT, request -> {
            Categories categories = new Categories();
            for (Store.BookCategory book : children("")) {
                if (book.subjectId.equals(request.param("subjectId")) && book.gradeId.equals(request.param("gradeId"))) {
                    categories.items.add(category(book, false));
                }
            }
            return categories;
        });
        server.get("exercise/sub-categories/{id}", StubServer.Access.CLIENT, request -> {
            List<Category> chapters = new ArrayList<>();
            for (Store.BookCategory chapter : children(request.param("id"))) chapters.add(category(chapter, true));
            return chapters;
        });
        server.post("text", StubServer.Access.CLIENT, request -> {
            String categoryId = request.json(IdQuery.class).id;
            List<Text> texts = new ArrayList<>();
            for (Store.Text stored : store.texts) {
                if (!stored.categoryId.equals(categoryId)) continue;
                Text text = new Text();
                text.textId = stored.textId;
                text.textType = textType(stored.typeId);
                text.title = stored.title;
                text.sort = stored.sort;
                text.createAt = stored.createAt;
                texts.add(text);
            }
            texts.sort(Comparator.comparingInt(text -> text.sort));
            return texts;
        });
        server.post("textdetail", StubServer.Access.CLIENT, request -> {
            String textId = request.json(IdQuery.class).id;
            List<Store.TextDetail> details = new ArrayList<>();
            for (Store.TextDetail stored : store.textDetails) {
                if (stored.textId.equals(textId)) details.add(withLinks(stored));
            }
            details.sort(Comparator.comparingInt(detail -> detail.sort));
            return details;
        });
        server.post("resources", StubServer.Access.CLIENT, request -> {
            ResourceQuery query = request.json(ResourceQuery.class);
            List<Store.Resource> found = new ArrayList<>();
            for (Store.Resource resource : store.resources) {
                if (query.type != 0 && resource.resourceType != query.type) continue;
                if (!TrainingApi.isBlank(query.categoryId) && !resource.categoryId.equals(query.categoryId)) continue;
                if (!TrainingApi.isBlank(query.keywords) && !resource.title.contains(query.keywords.trim())) continue;
                if (query.used == 1 && resource.userId != request.userId()) continue;
                Store.Resource row = StubServer.GSON.fromJson(StubServer.GSON.toJson(resource), Store.Resource.class);
                row.images.replaceAll(name -> FileApi.link(server, name));
                found.add(row);
            }
            return TrainingApi.page(found, query.p, query.size);
        });
        server.get("resource/{id}/images", StubServer.Access.CLIENT, request -> {
            for (Store.Resource resource : store.resources) {
                if (!resource.resourceId.equals(request.param("id"))) continue;
                Images images = new Images();
                for (String name : resource.images) images.images.add(FileApi.link(server, name));
                return images;
            }
            return Reply.error(404, "not_found");
        });
    }

    private List<Store.BookCategory> children(String parentId) {
        List<Store.BookCategory> children = new ArrayList<>();
        for (Store.BookCategory category : store.bookCategories) {
            if (category.parentId.equals(parentId)) children.add(category);
        }
        children.sort(Comparator.comparingInt(category -> category.sort));
        return children;
    }

    /** The category; a chapter also carries its sections (one level). */
    private Category category(Store.BookCategory stored, boolean withSections) {
        Category category = new Category();
        category.id = stored.id;
        category.name = stored.name;
        category.picture = FileApi.link(server, stored.picture);
        if (withSections) {
            for (Store.BookCategory section : children(stored.id)) category.subCategory.add(category(section, false));
        }
        return category;
    }

    private Store.TextType textType(String typeId) {
        for (Store.TextType type : store.textTypes) {
            if (type.typeId.equals(typeId)) return type;
        }
        return null;
    }

    private Store.TextDetail withLinks(Store.TextDetail stored) {
        Store.TextDetail detail = StubServer.GSON.fromJson(StubServer.GSON.toJson(stored), Store.TextDetail.class);
        List<String> images = new ArrayList<>();
        for (String name : stored.imageList) images.add(FileApi.link(server, name));
        detail.imageList = images;
        for (Store.TextAttachment attachment : detail.attachmentList) {
            attachment.fileUrl = FileApi.link(server, attachment.fileUrl);
            attachment.file2Url = FileApi.link(server, attachment.file2Url);
        }
        return detail;
    }
}
