// The news page (NewsDetailTemplateActivity). The app's bridge is "java": getBody() gives the
// JSON of the content (title, source, publishTime, text, topCount, commentList with isToped,
// relatedList, vote); the app calls setBody() once the page has loaded, then the functions below.
var data = {};
function text(id, value) { document.getElementById(id).textContent = value == null ? "" : value; }
function setBody() {
    try { data = JSON.parse(window.java.getBody()) || {}; } catch (e) { data = {}; }
    text("title", data.title);
    text("info", [data.source, data.publishTime].filter(function (s) { return s; }).join("  "));
    document.getElementById("body").innerHTML = data.text || "";
    text("topCount", data.topCount || 0);
    var list = document.getElementById("comments");
    list.innerHTML = "";
    (data.commentList || []).forEach(function (c) {
        var row = document.createElement("div");
        row.className = "comment";
        row.innerHTML = '<div class="name"></div><div class="text"></div>'
            + '<button id="top_' + c.id + '">赞 <span>' + c.topCount + '</span></button>'
            + ' <button>回复</button>' + (c.replyCount > 0 ? ' <button>' + c.replyCount + '条回复</button>' : '')
            + '<div id="replies_' + c.id + '"></div>';
        row.querySelector(".name").textContent = c.memberName + "  " + c.createTime;
        row.querySelector(".text").textContent = c.comment;
        var top = row.querySelectorAll("button")[0];
        if (c.isToped == 1) { top.className = "toped"; }
        top.onclick = function () { window.java.onClickTopComment(String(c.id)); };
        row.querySelectorAll("button")[1].onclick = function () { window.java.onClickReplyComment(String(c.id)); };
        if (c.replyCount > 0) {
            row.querySelectorAll("button")[2].onclick = function () { window.java.onClickMoreCommentReply(String(c.id), c.replyIds); };
        }
        list.appendChild(row);
    });
    showVote({});
    var related = document.getElementById("related");
    related.innerHTML = "";
    (data.relatedList || []).forEach(function (r) {
        var a = document.createElement("div");
        a.textContent = r.title;
        a.onclick = function () { window.java.onClickRelatedContent(String(r.id)); };
        related.appendChild(a);
    });
}
function setTop(count) { text("topCount", count); }
function changedToTop() { document.getElementById("top").className = "toped"; }
function setCommentTop(commentId, count) {
    var b = document.getElementById("top_" + commentId);
    if (b) { b.className = "toped"; b.querySelector("span").textContent = count; }
}
// The content's vote: a tap on an option votes for it; counts (itemId to votes) show once voted.
function showVote(counts) {
    var box = document.getElementById("vote"), vote = data.vote || {};
    box.innerHTML = "";
    if (!vote.voteId) { return; }
    var title = document.createElement("p");
    title.textContent = vote.title;
    box.appendChild(title);
    (vote.subtopicList || []).forEach(function (s) {
        var name = document.createElement("div");
        name.className = "name";
        name.textContent = s.subtopicTitle;
        box.appendChild(name);
        (s.itemList || []).forEach(function (item) {
            var b = document.createElement("button");
            b.textContent = item.title + (item.itemId in counts ? "  " + counts[item.itemId] + "票" : "");
            b.onclick = function () {
                window.java.submitVote(String(vote.voteId), String(item.itemId), vote.drawRaffleId > 0 ? String(vote.drawRaffleId) : "");
            };
            box.appendChild(b);
        });
    });
}
// The counts shown stay when an answer carries no vote (a refused vote).
var voteCounts = {};
function setVoteResult(result) {
    try {
        var counts = {};
        (JSON.parse(result).vote.itemList || []).forEach(function (i) { counts[i.itemId] = i.count; });
        voteCounts = counts;
    } catch (e) {}
    showVote(voteCounts);
}
function setMoreCommentReply(commentId, result) {
    var box = document.getElementById("replies_" + commentId), list = [];
    try { list = JSON.parse(result).data.list || []; } catch (e) {}
    box.innerHTML = "";
    list.forEach(function (r) {
        var row = document.createElement("div");
        row.className = "name";
        row.textContent = r.memberName + "：" + r.comment;
        box.appendChild(row);
    });
}
function changeWeMediaSubscribeStatus(status) {}
function stopMedia() {
    Array.prototype.forEach.call(document.querySelectorAll("video, audio"), function (m) { m.pause(); });
}
function changeBodyFontSize(size) { document.getElementById("body").style.fontSize = size + "px"; }
