"""School screens (stand-in server): student counts and their forms, approvals, the section-wise
dashboard, enrolment, new children, the stock register, the distribution register and the
teacher-attendance form.

A school is named by its udios, or by the id of an employee of it (a school login's id is its
udios); "0", what the app sends when it knows no school, names none and the request is refused.
Enrolment per class is the school's "students" in the seed, changed by addNewChild. The
day's counts of students present are kept from studentJson (per section) and addChildAttendance
(per class); the teacher-attendance form's marks join the attendance marks. Replies that the app
reads as raw text (the forms) are compact JSON, status_code first, since the app tests the 17th
character ('4' = no form).
"""
import datetime
import json

from server import day_of, route, store, today


def compact(obj):
    return json.dumps(obj, separators=(',', ':'), ensure_ascii=False)


def no_form(message):
    return compact({'status_code': '404', 'status_message': message})


def status(ok, message=''):
    return {'status_code': '200' if ok else '404', 'status_message': message or ('saved' if ok else 'not saved')}


def school_of(*values):
    for value in values:
        if value == '0':
            return None
        school = store.school(value)
        emp = store.employee(value) if school is None else None
        school = school or (emp and store.school(emp.get('udios', '')))
        if school:
            return school
    return None


def kept(name):
    return store.data.setdefault('school_' + name, [])


def form(title, fields):
    return compact({'count': '1', 'step1': {'title': title, 'fields': fields}})


def radio(key, label, options, value=''):
    return {'key': key, 'type': 'radio', 'label': label, 'value': value,
            'options': [{'key': o, 'text': o} for o in options]}


def form_fields(text):
    """The fields of a filled form, or None when it is no form."""
    try:
        fields = json.loads(text)['step1']['fields']
        return {f['key']: f.get('value', '') for f in fields}
    except (ValueError, KeyError, TypeError):
        return None


def day(text):
    return datetime.datetime.strptime(text, '%Y-%m-%d').date()


def enrolled(school, klass):
    return int(school['students'].get(str(klass), 0)) if school else 0


@route('educationapi/studentJson')
def student_json(req):
    f = req.form
    school, klass, count = school_of(f.get('udios', '')), f.get('class', ''), f.get('count', '')
    total = enrolled(school, klass)
    if not total or not count.isdigit() or not f.get('section') or not f.get('time', '').isdigit():
        return no_form('udios, class, section, count and time are needed')
    if int(count) > total:
        return no_form('count exceeds the %d enrolled' % total)
    date = datetime.date.fromtimestamp(int(f['time']) / 1000)
    kept('counts').append({'udios': school['udios'], 'class': klass, 'section': f['section'], 'count': int(count),
                           'date': date.isoformat(), 'status': 'pending'})
    if int(count) == total:
        return no_form('count saved, all present')
    return form('Class %s %s' % (klass, f['section']),
                [radio(str(r), 'Student %d (%d)' % (r, r), ['present', 'absent', 'leave'], 'present')
                 for r in range(1, total + 1)])


@route('educationapi/insertStudentJson')
def insert_student_json(req):
    f = req.form
    marks, school = form_fields(f.get('json', '')), school_of(f.get('udios', ''), f.get('id', ''))
    if not marks or not school or not f.get('class') or not f.get('section'):
        return status(False)
    kept('attendance').append({'udios': school['udios'], 'class': f['class'], 'section': f['section'],
                               'id': f.get('id', ''), 'marks': marks})
    return status(True)


@route('educationapi/studentQuestionJson')
def student_question_json(req):
    school, klass = school_of(req.form.get('udios', '')), req.form.get('class', '')
    total = enrolled(school, klass)
    if not total:
        return no_form('no students in this class')
    return form('वितरण पंजिका कक्षा %s' % klass,
                [radio(str(r), 'Student %d (%d)' % (r, r), ['given', 'not_given']) for r in range(1, total + 1)])


@route('educationapi/insertStudentDistributionChart')
def insert_distribution(req):
    f = req.form
    marks, school = form_fields(f.get('json', '')), school_of(f.get('udios', ''), f.get('id', ''))
    if not marks or not school or not f.get('class'):
        return status(False)
    kept('distribution').append({'udios': school['udios'], 'class': f['class'], 'marks': marks})
    return status(True)


@route('educationapi/stockRegister')
def stock_register(req):
    f = dict(req.form)
    school = school_of(f.get('udios', ''))
    if not school or not all(f.get(k) for k in ('datePurchased', 'description', 'equipmentIDnumber', 'equipmentCost')):
        return status(False)
    f['udios'] = school['udios']
    kept('stock').append(f)
    return status(True)


@route('educationapi/addChildAttendance')
def add_child_attendance(req):
    f = req.form
    school = school_of(f.get('udios', ''))
    counts = {str(c): f.get('class%d' % c) for c in range(1, 9)}
    if not school or any(v is None or not (v == '' or v.isdigit()) for v in counts.values()):
        return status(False)
    kept('class_counts').extend({'udios': school['udios'], 'class': c, 'count': int(v), 'date': today()}
                                for c, v in counts.items() if v != '')
    return status(True)


@route('educationapi/addNewChild')
def add_new_child(req):
    f = dict(req.form)
    school = school_of(f.get('udios', ''))
    if not school or not f.get('class1', '').isdigit() or not f.get('s_name') or not f.get('registration_no'):
        return status(False)
    school['students'][f['class1']] = enrolled(school, f['class1']) + 1
    return status(True)


@route('educationapi/studentAttendanceApproval')
def attendance_approval(req):
    school, date1 = school_of(req.form.get('udios', '')), req.form.get('date1', '')
    pending = [c for c in kept('counts') if school and c['udios'] == school['udios'] and c['status'] == 'pending'
               and (not date1 or day(c['date']) == day(date1))]
    if not pending:
        return no_form('no pending approval')
    return form('Student count approval',
                [radio('|'.join((c['udios'], c['class'], c['section'], c['date'])),
                       'Class %s %s: %d of %d (%s%s)' % (c['class'], c['section'], c['count'],
                                                         enrolled(school, c['class']), c['class'], c['section']),
                       ['approve', 'reject']) for c in pending])


@route('educationapi/studentAttendanceSubmit')
def attendance_submit(req):
    marks, done = form_fields(req.form.get('json', '')) or {}, 0
    for c in kept('counts'):
        value = marks.get('|'.join((c['udios'], c['class'], c['section'], c['date'])))
        if c['status'] == 'pending' and value in ('approve', 'reject'):
            c['status'], done = value + 'd', done + 1
    return status(done > 0)


@route('educationapi/sectionWiseData')
def section_wise_data(req):
    f = req.form
    school = school_of(f.get('udios', ''))
    try:
        start, end = day(f.get('start_date', '')), day(f.get('end_date', ''))
    except ValueError:
        return {'status_code': '404', 'status_message': []}
    rows = [{'class1': c['class'], 'section': c['section'], 'present': str(c['count']),
             'total_student': str(enrolled(school, c['class'])),
             'present_percentage': str(round(100 * c['count'] / max(enrolled(school, c['class']), 1))),
             'date1': '%d-%d-%d' % (day(c['date']).year, day(c['date']).month, day(c['date']).day)}
            for c in kept('counts') if school and c['udios'] == school['udios'] and start <= day(c['date']) <= end]
    return {'status_code': '200' if rows else '404', 'status_message': rows}


@route('api2/teachersJson')
def teachers_json(req):
    school = school_of(req.form.get('udios', ''))
    if not school:
        return no_form('no such school')
    return form('शिक्षक उपस्थिति ' + school['school'],
                [radio(t['teacher_id'], '%s (%s)' % (t['teacher_name'], t['teacher_id']), ['present', 'absent', 'leave'])
                 for t in school['teachers']])


@route('api2/insertTeachersJson')
def insert_teachers_json(req):
    f = req.form
    marks, school = form_fields(f.get('json', '')), school_of(f.get('udios', ''), f.get('id', ''))
    if not marks or not school or not f.get('dateofsms', '').isdigit():
        return status(False)
    date = day_of(f['dateofsms'])
    kept('teachers').append({'udios': school['udios'], 'id': f.get('id', ''), 'marks': marks, 'date': date})
    store.data['attendance_marks'] += [{'date': date, 'teacher_id': t['teacher_id'], 'status': marks[t['teacher_id']]}
                                       for t in school['teachers'] if marks.get(t['teacher_id'])]
    return status(True)
